/*
 * Names the record keys that SmrParse looks for in a binary file. Each constant pairs the int id
 * stored little-endian in a record header with a readable name, and the ids run consecutively from
 * 0x1F70D450. SmrParse compares these ids with the key it reads from each record.
 */
package com.evdanex.edu.classStar.student.utility.smr;

public enum ContextKey {

    /**
     * files body key define
     */
    KEY_FILE_HEAD(0x1F70D450, "file_head"),
    KEY_FILE_VERSION(0x1F70D451, "file_version"),
    KEY_FILE_DESCRIPT(0x1F70D452, "file_descript"),
    KEY_FILE_NAME(0x1F70D453, "file_name"),
    KEY_FILE_USER(0x1F70D454, "file_user"),
    KEY_FILE_NOTE(0x1F70D455, "file_note"),
    KEY_FILE_PREV_PNG(0x1F70D456, "file_prev_png"),
    KEY_FILE_PREV_EMF(0x1F70D457, "file_prev_emf"),
    KEY_FILE_BODY(0x1F70D458, "file_body"),
    KEY_FILE_BODY_FROM(0x1F70D459, "file_body_from"),
    KEY_FILE_BODY_OUT_USE_TYPE(0x1F70D45A, "file_body_out_use_type"),
    KEY_FILE_BODY_OUT_EXT(0x1F70D45B, "file_body_out_ext"),
    KEY_FILE_BODY_OBJECT_SIZE(0x1F70D45C, "file_body_object_size");

    private int id;
    private final String name;


    public final int getId() {
        return id;
    }

    /**
     * Enum constants are shared single instances, so a new id here applies to every caller, while
     * tables already filled from getId, such as SmrParse.versionById, keep the old value.
     */
    public final void setId(int id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }


    ContextKey(int id, String name) {
        this.id = id;
        this.name = name;
    }

}
