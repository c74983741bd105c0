/*
 * Saves and loads a byte array per record-store name, always as the store's first record. Failures
 * are swallowed: a load gives null and a save only prints the trace.
 */
import javax.microedition.rms.RecordStore;

/**
 * Saved records: one record store per name, holding one record.
 */
public class GameRMS {

	/** The record saved under name, or null when there is none. */
	public static byte[] loadRMS(String name) {
		byte[] data = null;
		try {
			RecordStore rs = RecordStore.openRecordStore(name, false);
			if (rs.getNumRecords() > 0) {
				// Record IDs start at 1, and saveRMS writes the first record it adds to an empty
				// store.
				data = rs.getRecord(1);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			// no record store of that name yet
		}
		return data;
	}

	/** Stores data under name, replacing the record saved before. */
	public static void saveRMS(String name, byte[] data) {
		try {
			RecordStore rs = RecordStore.openRecordStore(name, true);
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, data, 0, data.length);
			} else {
				rs.addRecord(data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
