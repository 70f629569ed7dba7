/*
 * Holds a CountDownLatch that run() waits on until complete() has been called as many times as the
 * count given to the constructor. Worker threads call complete(), and the thread running run()
 * prints its final message once the count reaches zero.
 */
package com.brinenor.aenterprise.queue;

import java.util.concurrent.CountDownLatch;

public class CountDownLatchProject implements Runnable {

    private CountDownLatch mCountDownLatch;

    public CountDownLatchProject(int count) {
        this.mCountDownLatch = new CountDownLatch(count);
    }

    /**
     * 子线程调用  count-1
     * @param threadName
     */
    public void complete(String threadName){
        System.out.println(threadName + "主线程完成...............");
        mCountDownLatch.countDown();
    }

    @Override
    public void run() {
        System.out.println("主线程开始..................");
        try {
            // Blocks until the count reaches zero. If the thread is interrupted, the stack trace
            // is printed and the final message still runs.
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        System.out.println("项目上线..................");
    }
}
