/*
 * Holds the worker thread under a lock so that BackgroundTask and WorkerRunnable, on different
 * threads, see the same value; once cleared it cannot be set again.
 */
package unnamed;

class ThreadHolder {
   private Thread thread;

   ThreadHolder(Thread thread) {
      this.thread = thread;
   }

   synchronized Thread getThread() {
      return this.thread;
   }

   synchronized void clearThread() {
      this.thread = null;
   }
}
