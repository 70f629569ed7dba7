/*
 * A worker that prints its thread name and then counts down the shared CountDownLatchProject once,
 * so one instance per latch count releases the waiting thread.
 */
package com.brinenor.aenterprise.queue;

public class CountDownLatchdevalper implements Runnable {
    private CountDownLatchProject mCountDownLatchProject;

    public CountDownLatchdevalper(CountDownLatchProject countDownLatchProject) {
        this.mCountDownLatchProject = countDownLatchProject;
    }

    @Override
    public void run() {
        System.out.println(Thread.currentThread().getName() + "子线程运行.............");
        mCountDownLatchProject.complete(Thread.currentThread().getName());
    }
}
