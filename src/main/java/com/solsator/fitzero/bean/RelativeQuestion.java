/*
 * Plain holder for a question's title, id and username, set and read through getters and setters.
 * All three values are strings, including question_id.
 */
package com.solsator.fitzero.bean;

public class RelativeQuestion {
    private String title;
    private String question_id;
    private String username;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getTitle() {
        return title;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getUsername() {
        return username;
    }
}
