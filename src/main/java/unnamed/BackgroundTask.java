/*
 * Runs construct on its own thread and stores the result under a lock. It then calls finished on
 * the Swing event thread through WorkerRunnable and DoneNotifier. A ThreadHolder tracks the
 * worker: it is cleared when construct ends or on cancel, and get waits on it. The static
 * initialized flag is shared with Tejina and changes how get and Tejina.getProperties behave.
 */
package unnamed;

import com.incors.font.VectorFont;

public abstract class BackgroundTask {
   private Object result;
   private Thread thread;
   ThreadHolder holder;
   public static boolean initialized;

   protected synchronized Object getResult() {
      return this.result;
   }

   /**
    * Called by WorkerRunnable on the worker thread; synchronized so that getResult, called from
    * another thread, sees the stored value.
    */
   synchronized void setResult(Object newResult) {
      this.result = newResult;
   }

   public abstract Object construct();

   public void finished() {
   }

   /**
    * Interrupting only asks the thread to stop; construct must check for interruption itself.
    * Clearing the holder lets get return and makes a later start do nothing.
    */
   public void cancel() {
      Thread worker = this.holder.getThread();
      if (worker != null) {
         worker.interrupt();
      }

      this.holder.clearThread();
   }

   /**
    * Joins the worker while one is held. Once the holder is empty it returns the stored result,
    * but only while initialized is false.
    */
   public Object get() {
      while(true) {
         Thread worker = this.holder.getThread();
         if (worker == null) {
            if (!initialized) {
               return this.getResult();
            }
         } else {
            try {
               worker.join();
            } catch (InterruptedException e) {
               // Restores the caller's interrupt status before giving up with null.
               Thread.currentThread().interrupt();
               return null;
            }
         }
      }
   }

   /**
    * The thread is created here but not started; the caller must call start.
    */
   public BackgroundTask() {
      boolean previousFlag = initialized;
      DoneNotifier doneNotifier = new DoneNotifier(this);
      WorkerRunnable workerRunnable = new WorkerRunnable(this, doneNotifier);
      Thread workerThread = new Thread(workerRunnable);
      this.holder = new ThreadHolder(workerThread);
      // While VectorFont.instanceCount is nonzero, each construction flips the shared flag: false
      // becomes true, and the next construction turns it back to false.
      if (VectorFont.instanceCount != 0) {
         initialized = !previousFlag;
      }

   }

   public void start() {
      Thread worker = this.holder.getThread();
      if (worker != null) {
         worker.start();
      }

   }
}
