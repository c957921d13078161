/*
 * Holds the single title shown on one chapter card.
 */
package com.velnelix.userapp.ui.chapters;

public class AllChaptersModel {

    String title;
    public AllChaptersModel(String title){
        this.title=title;
    }

    public String getTitle() {
        return title;
    }
}
