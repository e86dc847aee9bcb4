/*
 * Fetches contests from GameService and converts each response into a list of Contest, using
 * GameTransformer with the shared JsonModule.
 */
package de.dorderia.nwzkompakt.data.repository.game;

import de.dorderia.nwzkompakt.component.module.JsonModule;
import de.dorderia.nwzkompakt.data.api.service.GameService;
import de.dorderia.nwzkompakt.data.model.game.Contest;
import de.dorderia.nwzkompakt.data.transformer.GameTransformer;

import java.util.List;

import rx.Observable;

public class GameCloud {

  private final GameService gameService;
  private final JsonModule jsonModule;

  public GameCloud(GameService gameService, JsonModule jsonModule) {
    this.gameService = gameService;
    this.jsonModule = jsonModule;
  }

  /**
   * Package-private; each emitted service response becomes one list, and service errors pass
   * through unchanged.
   */
  Observable<List<Contest>> getContests() {
    return gameService.getContests()
        .map(input -> GameTransformer.transform(jsonModule, input));
  }
}
