/*
 * An employee who can be chosen as sales man; selected is only the state of the choice list. As a
 * greenDAO entity its full constructor takes the table columns in the order of its DAO.
 */
package com.norvador.poslib.entity;

import java.io.Serializable;

public class Employee implements Serializable {
    private Long id;
    private int employee_num;
    private String employee_name;
    private String employee_linktel;
    private boolean selected;

    public Employee(Long id, int employee_num, String employee_name, String employee_linktel) {
        this.id = id;
        this.employee_num = employee_num;
        this.employee_name = employee_name;
        this.employee_linktel = employee_linktel;
    }

    public Employee() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getEmployee_num() {
        return employee_num;
    }

    public void setEmployee_num(int employee_num) {
        this.employee_num = employee_num;
    }

    public String getEmployee_name() {
        return employee_name;
    }

    public void setEmployee_name(String employee_name) {
        this.employee_name = employee_name;
    }

    public String getEmployee_linktel() {
        return employee_linktel;
    }

    public void setEmployee_linktel(String employee_linktel) {
        this.employee_linktel = employee_linktel;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
