/*
 * Forwards contest requests to GameCloud without caching or changing the emitted lists.
 */
package de.dorderia.nwzkompakt.data.repository.game;

import de.dorderia.nwzkompakt.data.model.game.Contest;

import java.util.List;

import rx.Observable;

public class GameRepository {

  private final GameCloud cloud;

  public GameRepository(GameCloud cloud) {
    this.cloud = cloud;
  }

  /**
   * Package-private, so code outside this package reaches it through GameUseCase.
   */
  Observable<List<Contest>> getContests(){
    return cloud.getContests();
  }
}
