package com.galdatix.android.net;

import android.os.AsyncTask;

/**
 * Implements a queue of network tasks.  Only one task will be executing at a time.
 * 
 * @param <V>
 */
public class CSNetworkTaskQueue<V extends CSNetworkResponse> {

    /**
     * Guards currentTask, nextTask and TaskWrapper.done.
     */
    Object monitor = new Object();
    
    private TaskWrapper<V> currentTask;
    
    /**
     * A single slot. A push before this task starts replaces it, so only the latest pending task
     * runs after the current one.
     */
    private CSNetworkTask<?, V> nextTask;
    
    
    /** 
     * Push a task onto the queue.  Will be handled as soon as possible.
     * @param task
     */
    public void push(CSNetworkTask<?, V> task) {
        synchronized(monitor) {
            nextTask = task;
            executeNext();
        }
    }
    
    
    /**
     * Clear the pending task, and any running task.
     */
    public void clear() {
        synchronized(monitor) {
            nextTask = null;
            if (currentTask != null) {
                // Cancels with interrupt. AsyncTask skips onPostExecute after cancel, so the
                // wrapped task's listener is not called.
                currentTask.kill();
                currentTask = null;
            }
        }
    }
    
    
    /**
     * Executes the next pending task, if any exists.
     */
    private void executeNext() {
        synchronized(monitor) {
            // A wrapper that finished or was killed counts as free.
            if (currentTask == null || currentTask.isDone()) {
                CSNetworkTask<?, V> task;
                if ((task = nextTask) != null) {
                    nextTask = null;
                    currentTask = new TaskWrapper<V>(this, task);
                    // The wrapped task's own AsyncTask is never executed; its doInBackground and
                    // onPostExecute are called directly by the wrapper.
                    currentTask.execute((Object[])null);
                } else {
                    //Clean up here for GC
                    currentTask = null;
                }
            }
        }
    }
    
    
    
    /**
     * Helper class that wraps a network task, so that the Queue can identify when the task is done.
     * 
     * @param <V>
     */
    private static class TaskWrapper<V extends CSNetworkResponse> extends AsyncTask<Object, Object, V> {

        private CSNetworkTask<?, V> task;
        
        private CSNetworkTaskQueue<V> queue;

        private boolean done;
        
        
        private TaskWrapper(CSNetworkTaskQueue<V> queue, CSNetworkTask<?, V> task) {
            this.task = task;
            this.queue = queue;
        }
        
        @Override
        protected V doInBackground(Object... params) {
            // The delay is always 0 inside the queue.
            return task.doInBackground(new Long[] {0L});
        }
        
        @Override
        protected void onPostExecute(V result) {
            // The listener is notified before the next task starts.
            task.onPostExecute(result);
            task = null;
            synchronized(queue.monitor) {
                this.done = true;
                queue.executeNext();
            }
            queue = null;
        }
        
        /**
         * Kill this task.
         */
        public void kill() {
            // A null queue means the wrapper already finished or was killed, so a second kill does
            // nothing.
            if (queue != null) {
                synchronized(queue.monitor) {
                    this.done = true;
                    cancel(true);
                }
                //This is all for garbage collection.
                task = null;
                queue = null;
            }
        }
        
        
        /** @return  true if this task has been cancelled or has completed */
        public boolean isDone() {
            return done;
        }
    }
}
