package jobs;

import persistence.Storage;

public class Job {

  // Null until ensureInitialized() makes it.
  public Storage storage;

  // Makes the storage once; later calls keep it.
  public synchronized void ensureInitialized() {
    // Synchronized, so concurrent callers create only one Storage.
    if (storage == null) {
      storage = new Storage();
    }
  }
}
