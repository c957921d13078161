/*
 * Holds one class label string, set once and read through getNos.
 */
package com.velnelix.userapp.ui.home;

public class AllStandardsModel {
    String Nos;
    public AllStandardsModel(String Nos){
        this.Nos = Nos;
    }

    public String getNos() {
        return Nos;
    }
}
