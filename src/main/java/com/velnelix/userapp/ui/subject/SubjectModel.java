package com.velnelix.userapp.ui.subject;

/**
 * One subject name, as the subjects reply gives it.
 */
public class SubjectModel {
    String title;
    public SubjectModel(String title){
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
