/*
 * Is the body of a BackgroundTask's worker thread: it computes and stores the result, clears the
 * task's thread, then queues the finished callback.
 */
package unnamed;

import javax.swing.SwingUtilities;

class WorkerRunnable implements Runnable {
   private final Runnable onDone;
   private final BackgroundTask owner;

   WorkerRunnable(BackgroundTask owner, Runnable onDone) {
      this.owner = owner;
      this.onDone = onDone;
   }

   public void run() {
      try {
         this.owner.setResult(this.owner.construct());
      } finally {
         // Clearing in finally releases threads waiting in get even when construct throws.
         this.owner.holder.clearThread();
      }

      // Reached only when construct returns normally, so finished is not called after an
      // exception.
      SwingUtilities.invokeLater(this.onDone);
   }
}
