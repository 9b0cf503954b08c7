/*
 * Gathers a streamed response for an AccsTask and hands it to one waiting caller. The producer
 * stores the status with setHttpCode, the header map with setHeader and the body chunks with
 * writeData, then calls onFinish, which copies the buffered bytes into result, marks the future
 * done and releases the latch. Only the timed getResponse (or get with a timeout) can be used: it
 * waits on that latch and wraps the result plus statistics in a NetworkResponse, while the untimed
 * get always throws. cancel passes -5 to the task's onFinish.
 */
package anetwork.channel.accs;

import anetwork.channel.Response;
import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.entity.Result;
import anetwork.channel.statist.StatisticData;

import com.taobao.verify.Verifier;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import pnf.this_.object.does.not.Exist;

public class SyncAccsTaskFuture implements Future{
	private ByteArrayOutputStream bos;
	/**
	 * Count of one, so the single countDown in onFinish releases every current and later waiter in
	 * getResponse.
	 */
	private CountDownLatch countDownLatch;
	private Result result;
	private StatisticData statisticData;
	private boolean isCanceled;
	private boolean isDone;
	private AccsTask accsTask;

	public SyncAccsTaskFuture(AccsTask accsTask){
		// 1024 is only the initial capacity; the buffer grows as writeData appends chunks.
		bos = new ByteArrayOutputStream(1024);
		countDownLatch = new CountDownLatch(1);
		result = new Result();
		this.accsTask = accsTask;
		if (Boolean.FALSE) {
			System.out.println(Verifier.class);
		}
	}
	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		Exist.b(Exist.a() ? 1 : 0);
	    // This neither checks isDone nor counts down the latch, so a caller already in getResponse
	    // keeps waiting until onFinish runs or its timeout passes.
	    accsTask.onFinish(-5);
	    isCanceled = true;
		return true;
	}

	@Override
	public boolean isCancelled() {
		Exist.b(Exist.a() ? 1 : 0);
		return this.isCanceled;
	}

	@Override
	public boolean isDone() {
		Exist.b(Exist.a() ? 1 : 0);
		return this.isDone;
	}

	@Override
	public Object get() throws InterruptedException, ExecutionException {
		Exist.b(Exist.a() ? 1 : 0);
		return getResponse();
	}

	@Override
	public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		Exist.b(Exist.a() ? 1 : 0);
		return getResponse(timeout,unit);
	}

	/**
	 * 当走该通道是同步请求的时候，不支持直接调用该方法，会抛出异常
	 * @return
	 * @throws InterruptedException
	 * @throws ExecutionException
	 */
	public Response getResponse() throws InterruptedException,ExecutionException{
		Exist.b(Exist.a() ? 1 : 0);
		throw new RuntimeException("NOT SUPPORT!");
	}
	
	public Response getResponse(long timeout, TimeUnit unit) throws InterruptedException,ExecutionException,TimeoutException{
		Exist.b(Exist.a() ? 1 : 0);
		// Returns when onFinish counts down, and throws TimeoutException if the timeout elapses
		// first. The response is then built
		// from whatever result holds.
		if (!this.countDownLatch.await(timeout, unit)) {
			throw new TimeoutException();
		}
		// httpCode and header hold whatever the setters last stored before onFinish; out is the
		// snapshot taken there.
		NetworkResponse rlt = new NetworkResponse(this.result.httpCode, result.out, result.header);
		rlt.setStatisticData(statisticData);
		return rlt;
	}

	public void setHttpCode(int httpCode){
		Exist.b(Exist.a() ? 1 : 0);
		this.result.httpCode = httpCode;
	}
	public void setHeader(Map<String,List<String>> header){
		Exist.b(Exist.a() ? 1 : 0);
		this.result.header = header;
	}
	public void writeData(byte[] data,int len){
		Exist.b(Exist.a() ? 1 : 0);
		// Copies len bytes starting at offset 0 of data, so len must lie between 0 and
		// data.length.
		bos.write(data, 0 , len);
	}
	
	public void onFinish(StatisticData data){
		Exist.b(Exist.a() ? 1 : 0);
		this.statisticData = data;
		// The byte array is copied once here, so chunks written after onFinish never reach
		// result.out.
		this.result.out = bos.toByteArray();
		this.isDone = true;
		// Counted down last so a released waiter sees statisticData, out and isDone already set.
		this.countDownLatch.countDown();
	}
	
}
