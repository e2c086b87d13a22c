package com.jj.mm.ui;

/**
 * プールのキューからタスクを取り出して実行するワーカースレッド
 */
class TaskWorker extends Thread {

    final ThreadPool pool;

    TaskWorker(ThreadPool p) {
        pool = p;
    }

    @Override
    public void run() {
        Runnable task;
        while (!isInterrupted()) {
            synchronized (pool.taskQueue) {
                while (pool.taskQueue.isEmpty()) {
                    try {
                        pool.taskQueue.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                task = pool.taskQueue.removeFirst();
            }
            try {
                task.run();
            } catch (Exception e) {
            }
        }
    }
}
