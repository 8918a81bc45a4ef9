/*
 * Refills the inherited records array from the record store, reading up to ten scores with "9999"
 * as defaults and formatting each as a numbered line. With no store the array is left as it was,
 * and exceptions are only printed.
 */
package com.ixsara.fmywater;

import com.ixsara.core.SystemMidlet;

import java.util.Vector;

import unnamed.RecordStore;
import unnamed.RecordsScreenBase;

public final class RecordsScreen extends RecordsScreenBase {

    public RecordsScreen(SystemMidlet midlet, RecordStore rs){
        super(midlet, rs);
    }

    public final void loadRecords() {
        try{
            if(recordStore != null){
                Vector defaults = new Vector();
                for(int i = 0; i < 10; i++)
                    defaults.addElement("9999");
                Vector v = recordStore.readScores(defaults, 10);
                records = new String[v.size()];
                for(int i=0;i<v.size();i++) {
                    // Numbering starts at 1: entry 0 with value 120 becomes "Рекорд 1     :120".
                    records[i] = new StringBuffer().append("Рекорд ").append(i + 1).append(" ").append("    :").append(v.elementAt(i)).toString();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
