/*
 * Holds a title and a URL for one content-library entry. The constructor takes the title first and
 * the URL second and stores both as given, so a null argument stays null despite the empty-string
 * initialisers.
 */
package com.bradavio.live.model;

public class ContentLibraryModel {
    private String titleContentLibrary = "", urlContentLibrary = "";

    public ContentLibraryModel(String titleContentLibrary, String urlContentLibrary) {
        this.titleContentLibrary = titleContentLibrary;
        this.urlContentLibrary = urlContentLibrary;
    }

    public String getTitleContentLibrary() {
        return titleContentLibrary;
    }

    public String getUrlContentLibrary() {
        return urlContentLibrary;
    }

    public void setTitleContentLibrary(String titleContentLibrary) {
        this.titleContentLibrary = titleContentLibrary;
    }

    public void setUrlContentLibrary(String urlContentLibrary) {
        this.urlContentLibrary = urlContentLibrary;
    }
}
