/*
 * Ids for values carried inside records rather than for record keys. SmrParse.isValidMaterial
 * compares the first int of the head record with VALUE_FILE_HEAD_MATERIAL's id, and versionById
 * maps each id to a version string.
 */
package com.evdanex.edu.classStar.student.utility.smr;

public enum ContextValue {
    /**
     * files body value define
     */
    VALUE_FILE_HEAD_MATERIAL(0x4F70D450, "file_head_materal"),
    /**
     * Shares id 0x4F70D451 with VALUE_FILE_BODY_FROM_OFFICE_CONTEXT, so anything matching on getId
     * treats the two alike.
     */
    VALUE_FILE_HEAD_TEMPLETE(0x4F70D451, "file_head_templete"),

    VALUE_FILE_BODY_FROM_OFFICE_CONTEXT(0x4F70D451, "file_body_from_office_context"),
    VALUE_FILE_BODY_FROM_WORD(0x4F70D452, "file_body_from_word"),
    VALUE_FILE_BODY_FROM_EXCEL(0x4F70D453, "file_body_from_excel"),
    VALUE_FILE_BODY_FROM_PPT(0x4F70D454, "file_body_from_ppt"),

    VALUE_BODY_TO_PASTE_AS_TEXT(0x4F70D455, "body_to_paste_as_text"),
    VALUE_BODY_TO_PASTE_AS_AUTOSHAPE(0x4F70D456, "body_to_paste_as_autoshape"),
    VALUE_BODY_TO_AS_NORMAL_FILE(0x4F70D457, "body_to_as_normal_file");
    private int id;
    private final String name;


    public final int getId() {
        return id;
    }

    /**
     * Changes the id of the shared constant for every user of this enum.
     */
    public final void setId(int id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }


    ContextValue(int id, String name) {
        this.id = id;
        this.name = name;
    }

}
