/*
 * Gson target for a reply whose "articles" array becomes the list; without that key the list stays
 * null.
 */
package com.alterix.biju.home;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the new articles request.
 */
public class NewPostsModel {

    @SerializedName("articles")
    @Expose
    private ArrayList<SingleArticle> articlesList;

    public ArrayList<SingleArticle> getArticlesList() {
        return articlesList;
    }
}
