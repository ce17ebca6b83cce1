/*
 * Holds one vote question: its id, show id, title, image, a status, the list of VoteOption choices
 * and the answer given. Status and answer start as empty strings, not null, so code can test them
 * with equals or isEmpty before anything is set. The other fields stay null until their setters
 * run.
 */
package com.weltator.custom.model;

import java.util.ArrayList;

/**
 * One vote question with its options; status and answer start empty.
 */
public class VoteModel {

    private String questionId;
    private String showid;
    private String title;
    private String questionStatus = "";
    /**
     * Stored as given, not copied, so edits through the list that getVoteOptions returns change
     * this question's options too.
     */
    private ArrayList<VoteOption> voteOptions;
    private String image;
    private String answer = "";

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getshowid() {
        return showid;
    }

    public void setshowid(String showid) {
        this.showid = showid;
    }

    public String gettitle() {
        return title;
    }

    public void settitle(String title) {
        this.title = title;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    public ArrayList<VoteOption> getVoteOptions() {
        return voteOptions;
    }

    public void setVoteOptions(ArrayList<VoteOption> voteOptions) {
        this.voteOptions = voteOptions;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
