/*
 * Plain holder, not JPA-mapped, for three int values, idno, vl and sl; the constructor sets them
 * together, and getters and setters read or replace each one.
 */
package entity;

public class new_table {
    private int idno, vl, sl;

    public new_table(int idno, int vl, int sl) {
        this.idno = idno;
        this.vl = vl;
        this.sl = sl;
    }

    public int getIdno() {
        return idno;
    }

    public void setIdno(int idno) {
        this.idno = idno;
    }

    public int getVl() {
        return vl;
    }

    public void setVl(int vl) {
        this.vl = vl;
    }

    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }
}
