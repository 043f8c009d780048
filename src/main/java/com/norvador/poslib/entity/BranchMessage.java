/*
 * A customer display message of the branch; branchs are the branches it is shown at (kept in the
 * BranchsBean table). As a greenDAO entity its full constructor takes the table columns in the
 * order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;
import java.util.List;

public class BranchMessage implements Serializable {
    private Long id;
    private String pos_screen_context;
    private String pos_screen_show_colour;
    private String pos_screen_show_type;
    private List<BranchsBean> branchs;

    public BranchMessage(Long id, String pos_screen_context, String pos_screen_show_colour, String pos_screen_show_type) {
        this.id = id;
        this.pos_screen_context = pos_screen_context;
        this.pos_screen_show_colour = pos_screen_show_colour;
        this.pos_screen_show_type = pos_screen_show_type;
    }

    public BranchMessage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPos_screen_context() {
        return pos_screen_context;
    }

    public void setPos_screen_context(String pos_screen_context) {
        this.pos_screen_context = pos_screen_context;
    }

    public String getPos_screen_show_colour() {
        return pos_screen_show_colour;
    }

    public void setPos_screen_show_colour(String pos_screen_show_colour) {
        this.pos_screen_show_colour = pos_screen_show_colour;
    }

    public String getPos_screen_show_type() {
        return pos_screen_show_type;
    }

    public void setPos_screen_show_type(String pos_screen_show_type) {
        this.pos_screen_show_type = pos_screen_show_type;
    }

    public List<BranchsBean> getBranchs() {
        return branchs;
    }

    public void setBranchs(List<BranchsBean> branchs) {
        this.branchs = branchs;
    }
}
