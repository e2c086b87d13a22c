/*
 * Fixed set of TaskWorker threads sharing one queue guarded by the queue's own monitor. execute
 * appends a task and notify wakes one thread waiting on the queue; clearQueue drops pending tasks,
 * and shutdown also interrupts the live workers. Workers start in the constructor; a count of 0
 * creates none, and a negative count throws NegativeArraySizeException.
 */
package com.jj.mm.ui;

import java.util.LinkedList;

public class ThreadPool {
    /**
     * ワーカースレッド
     */
    private final TaskWorker[] workers;
    /**
     * 実行待ちタスクのキュー
     */
    final LinkedList<Runnable> taskQueue;

    public ThreadPool(int numWorkers) {
        taskQueue = new LinkedList<Runnable>();
        workers = new TaskWorker[numWorkers];
        for (int i = 0; i < numWorkers; ++i) {
            workers[i] = new TaskWorker(this);
            workers[i].start();
        }
    }
    
    /**
     * キューの作業をクリアする
     */
    public void clearQueue(){
        // Only tasks still in the queue are dropped; any task already removed from it is
        // unaffected.
        synchronized (taskQueue) {
            taskQueue.clear();
            taskQueue.notify();
        }
    }

    /**
     * スレッドにタスクを実行させる
     */
    public void execute(Runnable task) {
        synchronized (taskQueue) {
            taskQueue.addLast(task);
            taskQueue.notify();
        }
    }

    /**
     * キューを空にし、生きているワーカースレッドを中断する
     */
    public void shutdown() {
        synchronized (taskQueue) {
            taskQueue.clear();
            for (int i = 0; i < workers.length; i++) {
                try{
                    if(workers[i]!=null&&workers[i].isAlive()){
                        workers[i].interrupt();
                    }
                }catch(Exception e){}
            }
        }
    }
}
