/*
 * A plain holder of public, mutable serialization state with no behaviour. Of its fields, children
 * alone is final, so that list is created once and never replaced.
 */
package app.serial;

import java.util.ArrayList;
import java.util.List;

public class SerialContext {

    public int       mode     ;
    public Node      owner    ;
    public int[]     indexes  = null;
    public int       offset   = 0;
    public int       count    = 0;
    public final List<Node> children = new ArrayList<Node>();
    public int       indent   ;
    public int       depth;
    public int       features ;
    public int       limit    ;
    public boolean    pretty;
}
