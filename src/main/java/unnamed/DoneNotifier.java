/*
 * Calls the owning task's finished hook; WorkerRunnable posts it to the Swing event thread once
 * construct returns.
 */
package unnamed;

class DoneNotifier implements Runnable {
   private final BackgroundTask owner;

   DoneNotifier(BackgroundTask owner) {
      this.owner = owner;
   }

   public void run() {
      this.owner.finished();
   }
}
