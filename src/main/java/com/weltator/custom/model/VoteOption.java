/*
 * Holds one choice of a vote question: ids linking it to its question and show, a title, images, a
 * code and film and banner text, all as plain strings. The question id and option image can be set
 * but have no getters, so only the other seven fields can be read back from outside.
 */
package com.weltator.custom.model;

/**
 * One option of a vote question.
 */
public class VoteOption {

    private String optionid;
    private String optionQid;
    private String optiontitle;
    private String optionimage;
    private String code;
    /**
     * A second image field beside optionimage; the two are kept apart and only this one can be
     * read back.
     */
    private String candidate_image_path;
    private String showid;
    private String film;
    private String banner;

    public String getoptionid() {
        return optionid;
    }

    public void setoptionid(String optionid) {
        this.optionid = optionid;
    }

    public void setoptionQid(String optionQid) {
        this.optionQid = optionQid;
    }

    public String getoptiontitle() {
        return optiontitle;
    }

    public void setoptiontitle(String optiontitle) {
        this.optiontitle = optiontitle;
    }

    public void setoptionimage(String optionimage) {
        this.optionimage = optionimage;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCandidate_image_path() {
        return candidate_image_path;
    }

    public void setCandidate_image_path(String candidate_image_path) {
        this.candidate_image_path = candidate_image_path;
    }

    public String getshowid() {
        return showid;
    }

    public void setshowid(String showid) {
        this.showid = showid;
    }

    public String getFilm() {
        return film;
    }

    public void setFilm(String film) {
        this.film = film;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }
}
