/*
 * Keeps the current level in a record store named "a", whose first record holds the level's low 8
 * bits in byte 0. Each method opens and closes the store itself, and store keeps the last handle
 * opened so that closeStore can close it. save calls hasSave first, deletes the whole store if a
 * record is there, then writes one new record; load reads the first enumerated record back into
 * game.level.
 */
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class SaveManager {

  GameCanvas game;

  RecordStore store = null;

  byte[] buffer;
  int counter ;

  public SaveManager(GameCanvas game) {
    this.game = game;
  }

  public boolean hasSave() { // 判定是否已存在
    boolean k = false;
    try {
      // Passing true creates the store when it is absent, so even a check leaves an empty store
      // behind.
      store = RecordStore.openRecordStore("a", true);

      RecordEnumeration record = store.enumerateRecords(null

          , null, false);
      if (record.hasNextElement()) {
        k = true;
      } else {
        k = false;
      }
      closeStore();
    } catch (RecordStoreException re) {}
    return k;
  }

  public void save() {
    // Only byte 0 is filled and byte 1 stays 0; a level of 300 would be saved as 300 & 0xff = 44.
    buffer = new byte[2];
    try {
      // 保存关卡进度
      buffer[0] = (byte) (game.level & 0xff); // 关卡编号
      // 删除旧存档
      if (hasSave()) { // 已存在存档
        // hasSave has already closed the store, which deleteRecordStore needs, because it refuses
        // a store that is still open.
        deleteSave(); // 删除原存档

        store = RecordStore.openRecordStore("a", true);
        store.addRecord(buffer, 0, buffer.length);
        closeStore();
      } else { // 存档不存在
        store = RecordStore.openRecordStore("a", true);
        store.addRecord(buffer, 0, buffer.length);
        closeStore();
      }
      buffer = null;
    } catch (NullPointerException e) {

    } catch (RecordStoreException re) {}
  }

  public void load() {
    try {
      store = RecordStore.openRecordStore("a", true);

      buffer = new byte[2];
      // With no filter or comparator the order is unspecified, but after save the store holds a
      // single record, so the first id is that record.
      RecordEnumeration en = store.enumerateRecords(null, null, false);
      // On an empty store this throws a RecordStoreException. It is caught, the store is closed,
      // and game.level keeps its current value.
      int id = en.nextRecordId();
      buffer = store.getRecord(id);
      
      // 读取关卡进度
      game.level = buffer[0] & 0xFF;

      buffer = null;
      System.out.println("读出来的是第" + game.level + "关");

     closeStore();

    } catch (RecordStoreException rs) {
      closeStore();
    }

  }

  public void deleteSave() { // 删除存档
    try {

      RecordStore.deleteRecordStore("a");
      
    } catch (RecordStoreException re) {}
  }

  public void closeStore() { // 关闭存档
    try {
      if (store != null) {
        store.closeRecordStore();
      }
    } catch (RecordStoreException re) {}
  }
}
