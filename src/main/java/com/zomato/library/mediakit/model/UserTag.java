/*
 * Holds a tagged user as Gson reads and writes it, with name, id, handle and profile image mapped
 * to their JSON keys, and Container wraps one user under the "user" key. The text getters pass
 * stored values through HTML-to-plain-text conversion, so callers get display text rather than raw
 * markup.
 */
package com.zomato.library.mediakit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zomato.commons.helpers.Strings;
import com.zomato.zdatakit.userModals.UserCompact;

import java.io.Serializable;

public class UserTag implements Serializable {

    @Expose
    @SerializedName("name")
    String name = "";

    @Expose
    @SerializedName("id")
    int uid = 0;

    @Expose
    @SerializedName("zomato_handle")
    String handle = "";

    @Expose
    @SerializedName("profile_image")
    UserCompact.ProfileImage profileImage;

    /**
     * Unlike the fields above, email has no Expose or SerializedName annotation.
     */
    private String email = "";

    public String getEmail() {
        return Strings.htmlToPlainText(email);
    }

    public String getHandle() {
        return Strings.htmlToPlainText(handle);
    }

    public String getName() {
        return Strings.htmlToPlainText(name);
    }

    public String getThumbUrl() {
        // Returns an empty string rather than null when no profile image was parsed or set.
        return profileImage != null ? profileImage.getThumbUrl() : "";
    }

    public int getUid() {
        return uid;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHandle(String handle) {
        this.handle = handle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbUrl(String url) {
        // Each call replaces the whole profile image object with a new one that holds only this
        // thumb URL.
        profileImage = new UserCompact.ProfileImage();
        profileImage.setThumbUrl(url);
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public static class Container implements Serializable {
        @Expose
        @SerializedName("user")
        UserTag user;

        public UserTag getUser() {
            return user;
        }

        public void setUser(UserTag user) {
            this.user = user;
        }
    }

}
