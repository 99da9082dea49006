/*
 * Names the block keys of the file format; each pairs an integer id, which the parser matches
 * against the key field of a block header, with a text label.
 */
package utility.smr;

public enum ContextKey {	
	KEY_FILE_HEAD(527488080,"file_head"),
	KEY_FILE_VERSION(527488081,"file_version"),
	KEY_FILE_DESCRIPT(527488082,"file_descript"),
	KEY_FILE_NAME(527488083,"file_name"),
	KEY_FILE_USER(527488084,"file_user"),
	KEY_FILE_NOTE(527488085,"file_note"),

	KEY_FILE_PREV_PNG(527488086,"file_prev_png"),
	KEY_FILE_PREV_EMF(527488087,"file_prev_emf"),
	KEY_FILE_BODY(527488088,"file_body"),
	KEY_FILE_BODY_FROM(527488089,"file_body_from"),
	KEY_FILE_BODY_OUT_USE_TYPE(527488090,"file_body_out_use_type"),
	KEY_FILE_BODY_OUT_EXT(527488091,"file_body_out_ext"),
	KEY_FILE_BODY_OBJECT_SIZE(527488092,"file_body_object_size");

	    
    /**
     * Not final: setId changes this constant's id for the whole process, so every later match
     * against file keys uses the new value.
     */
    private int codeId=0;
    public final int getId() { return this.codeId; }
	public final void setId(int id) {this.codeId=id;}
    
    private final String label;
    public final String getName() { return label; }
    ContextKey(int cid,String label) {
    	codeId=cid;
    	this.label=label;
    }
}
