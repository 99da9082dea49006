/*
 * Names the type codes found in a block header; the parser compares the type field with the
 * TYPE_String and TYPE_POINT ids to choose how to decode a payload.
 */
package utility.smr;

public enum UnitValueType {	
	TYPE_INT(259052627,"int"),
	TYPE_String(259052629,"String"),
	TYPE_FILE(259052630,"file"),
	TYPE_STREAM(259052631,"stream"),
	TYPE_POINT(259052632,"point");
	    
    /**
     * Changing it through setId alters which header type codes the parser recognises.
     */
    private int codeId=0;
    public final int getId() { return this.codeId; }
	public final void setId(int id) {this.codeId=id;}
    
    private final String label;
    public final String getName() { return label; }
    UnitValueType(int cid,String label) {
    	codeId=cid;
    	this.label=label;
    }

}
