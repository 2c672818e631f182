package entity;

import java.io.Serializable;

/**
 * Element type of GenerateLeaves' (unused) employee shift list. Nothing reads, persists or queries
 * it, so it is a plain bean with no members.
 */
public class EmployeeshiftTemp implements Serializable {

    private static final long serialVersionUID = 1L;

}
