/*
 * Keeps the score table as a sequence of writeUTF strings in record 1 of the RMS store named by
 * the constructor. readScores decodes up to count entries, or returns the caller's defaults when
 * the store does not exist yet; writeScores encodes the whole list and replaces the record. The
 * name is static, so the most recently constructed RecordStore decides which store every instance
 * and the static writeScores use.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

/**
 * Таблица рекордов в хранилище телефона: все очки по порядку в первой записи хранилища.
 */
public final class RecordStore {

    private static String name;

    public RecordStore(String name) {
        RecordStore.name = name;
    }

    /**
     * @return не больше count сохранённых очков, или defaults, пока ничего не сохранено
     */
    public Vector readScores(Vector defaults, int count) throws RecordStoreException, IOException {
        javax.microedition.rms.RecordStore store;
        try {
            // Opening with create set to false throws RecordStoreNotFoundException for a store
            // never written, and that is how "nothing saved yet" is detected.
            store = javax.microedition.rms.RecordStore.openRecordStore(name, false);
        } catch (RecordStoreNotFoundException e) {
            return defaults;
        }
        try {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
            Vector scores = new Vector();
            // Stops at the end of the record or after count strings, whichever comes first, so
            // extra stored entries are ignored.
            while (in.available() > 0 && scores.size() < count) {
                scores.addElement(in.readUTF());
            }
            return scores;
        } finally {
            store.closeRecordStore();
        }
    }

    /**
     * Сохраняет очки (строки) по порядку вместо прежних.
     */
    public static void writeScores(Vector scores) throws RecordStoreException, IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (int i = 0; i < scores.size(); ++i) {
            out.writeUTF((String) scores.elementAt(i));
        }
        byte[] data = bytes.toByteArray();
        javax.microedition.rms.RecordStore store = javax.microedition.rms.RecordStore.openRecordStore(name, true);
        try {
            // A newly created store has no records, so the first write adds what becomes record 1,
            // and later writes overwrite it.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
        } finally {
            store.closeRecordStore();
        }
    }
}
