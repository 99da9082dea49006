/*
 * Names the values a block can hold, such as the head marker that isValidMaterial compares and the
 * body source and output choices, each as an integer id with a text label.
 */
package utility.smr;

public enum ContextValue {	
	VALUE_FILE_HEAD_MATERIAL(1332794448,"file_head_materal"),
	VALUE_FILE_HEAD_TEMPLETE(1332794449,"file_head_templete"),
	VALUE_FILE_BODY_FROM_OFFICE_CONTEXT(1332794449,"file_body_from_office_context"),
	VALUE_FILE_BODY_FROM_WORD(1332794450,"file_body_from_word"),
	VALUE_FILE_BODY_FROM_EXCEL(1332794451,"file_body_from_excel"),
	VALUE_FILE_BODY_FROM_PPT(1332794452,"file_body_from_ppt"),
	VALUE_BODY_TO_PASTE_AS_TEXT(1332794453,"body_to_paste_as_text"),
	VALUE_BODY_TO_PASTE_AS_AUTOSHAPE(1332794454,"body_to_paste_as_autoshape"),
	VALUE_BODY_TO_AS_NORMAL_FILE(1332794455,"body_to_as_normal_file");
    
    /**
     * Mutable through setId, and a change applies process-wide to every comparison that reads
     * getId afterwards.
     */
    private int codeId=0;
    public final int getId() { return this.codeId; }
	public final void setId(int id) {this.codeId=id;}
    
    private final String label;
    public final String getName() { return label; }
    ContextValue(int cid,String label) {
    	codeId=cid;
    	this.label=label;
    }
}
