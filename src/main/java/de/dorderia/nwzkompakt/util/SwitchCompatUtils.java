/*
 * Applies thumb and track tint lists to a SwitchCompat, building a default three-state list from
 * app colours when the caller passes null. Each method returns the list it applied, so a caller
 * can keep that list and pass it back later to skip rebuilding it. With a null switch nothing is
 * applied and the argument is returned unchanged.
 */
package de.dorderia.nwzkompakt.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;

import androidx.appcompat.widget.SwitchCompat;

import de.dorderia.nwzkompakt.R;

public class SwitchCompatUtils {

    public static ColorStateList setToggleThumbColorStateList(ColorStateList thumbColorStateList, SwitchCompat switchCompat) {
        if (switchCompat != null) {
            ColorStateList stateList = thumbColorStateList;
            Resources resources = switchCompat.getResources();
            if (stateList == null) {
                // ColorStateList picks the first spec that matches, and a negative attribute
                // matches when that state is absent. So the disabled spec comes first, then the
                // checked spec, and the empty spec, which matches everything, must stay last.
                // Disabled and checked thumbs are lightblue, all others white.
                stateList = new ColorStateList(new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                        new int[]{
                                resources.getColor(R.color.lightblue),
                                resources.getColor(R.color.lightblue),
                                resources.getColor(R.color.white)
                        });
            }
            switchCompat.setThumbTintList(stateList);
            return stateList;
        }
        return thumbColorStateList;
    }

    public static ColorStateList setToggleTrackColorStateList(ColorStateList thumbTrackColorStateList, SwitchCompat switchCompat) {
        if (switchCompat != null) {
            ColorStateList stateList = thumbTrackColorStateList;
            Resources resources = switchCompat.getResources();
            if (stateList == null) {
                // Same spec order as the thumb list: disabled and checked tracks use
                // nightblack_thirty, the rest nightblack_twenty.
                stateList = new ColorStateList(new int[][]{
                        new int[]{-android.R.attr.state_enabled},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                        new int[]{
                                resources.getColor(R.color.nightblack_thirty),
                                resources.getColor(R.color.nightblack_thirty),
                                resources.getColor(R.color.nightblack_twenty)
                        });
            }
            switchCompat.setTrackTintList(stateList);
            return stateList;
        }
        return thumbTrackColorStateList;
    }
}
