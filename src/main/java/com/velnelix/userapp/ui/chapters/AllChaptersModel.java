package com.velnelix.userapp.ui.chapters;

public class AllChaptersModel {

    String Nos;
    public AllChaptersModel(String Nos){
        this.Nos=Nos;
    }

    public String getNos() {
        return Nos;
    }
}
