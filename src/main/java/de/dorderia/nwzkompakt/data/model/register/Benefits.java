/*
 * Holds a list of bullet point strings that Gson maps from the JSON key bulletpoints.
 */
package de.dorderia.nwzkompakt.data.model.register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Benefits {

    @SerializedName("bulletpoints")
    @Expose
    public List<String> bulletpoints;

    /**
     * Starting with an empty list keeps bulletpoints non-null until JSON or setBulletpoints
     * replaces it; Gson uses this no-argument constructor, so a response without the key yields an
     * empty list.
     */
    public Benefits(){
        this.bulletpoints = new ArrayList<>();
    }


    @Override
    public String toString() {
        return "Benefits{" +
                "bulletpoints=" + bulletpoints +
                '}';
    }

    public List<String> getBulletpoints() {
        return bulletpoints;
    }

    public void setBulletpoints(List<String> bulletpoints) {
        this.bulletpoints = bulletpoints;
    }
}
