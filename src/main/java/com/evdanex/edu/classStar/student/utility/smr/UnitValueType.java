/*
 * Ids for the value type field of each record. SmrParse decodes payloads of type TYPE_String and
 * TYPE_POINT and skips the rest.
 */
package com.evdanex.edu.classStar.student.utility.smr;

public enum UnitValueType {
    TYPE_INT(0x0F70D453, "int"),
    TYPE_String(0x0F70D455, "String"),

    TYPE_FILE(0x0F70D456, "file"),
    TYPE_STREAM(0x0F70D457, "stream"),
    TYPE_POINT(0x0F70D458, "point");

    private int id;
    private final String name;


    public final int getId() {
        return id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }


    UnitValueType(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
