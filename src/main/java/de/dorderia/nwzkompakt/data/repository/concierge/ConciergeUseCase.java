/*
 * Loads a concierge and sets its username from the first and last names stored in shared
 * preferences. The three sources are zipped, so a result appears only after each has emitted, and
 * zip pairs items by position.
 */
package de.dorderia.nwzkompakt.data.repository.concierge;

import de.dorderia.nwzkompakt.data.model.concierge.Concierge;
import de.dorderia.nwzkompakt.data.repository.sharedpreferences.SharedPreferencesRepository;

import rx.Observable;
import rx.functions.Func3;

public class ConciergeUseCase {
    private final ConciergeRepository conciergeRepository;
    private final SharedPreferencesRepository sharedPreferencesRepository;

    public ConciergeUseCase(ConciergeRepository conciergeRepository, SharedPreferencesRepository sharedPreferencesRepository) {
        this.conciergeRepository = conciergeRepository;
        this.sharedPreferencesRepository = sharedPreferencesRepository;
    }

    public Observable<Concierge> getConcierge(int conciergeId){
        return Observable.zip(conciergeRepository.getConcierge(conciergeId),
                sharedPreferencesRepository.get("nwz.user.first.name"),
                sharedPreferencesRepository.get("nwz.user.last.name"),
                new Func3<Concierge, String, String, Concierge>() {
                    @Override
                    public Concierge call(Concierge concierge, String firstName, String lastName) {
                        // A missing first name, meaning null or the key-not-found sentinel, blanks
                        // both names even if a last name is stored. Otherwise only a missing last
                        // name becomes empty. Example: a stored first name with a sentinel last
                        // name gives (first, "").
                        if(firstName == null || firstName.equals("nwz.shared.preferences.keyNotFound")) return Concierge.setUsername(concierge, "", "");
                        return Concierge.setUsername(concierge, firstName, lastName == null || lastName.equals("nwz.shared.preferences.keyNotFound") ? "" : lastName);
                    }
                });
    }
}
