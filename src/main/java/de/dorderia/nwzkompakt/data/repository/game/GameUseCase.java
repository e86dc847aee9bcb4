/*
 * Exposes GameRepository's contest stream to other packages, because the repository's getContests
 * is package-private.
 */
package de.dorderia.nwzkompakt.data.repository.game;

import de.dorderia.nwzkompakt.data.model.game.Contest;

import java.util.List;

import rx.Observable;

public class GameUseCase {

  private final GameRepository gameRepository;

  public GameUseCase(GameRepository gameRepository) {
    this.gameRepository = gameRepository;
  }

  public Observable<List<Contest>> getContests() {
    return gameRepository.getContests();
  }
}
