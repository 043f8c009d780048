/*
 * Immutable weighing reading built through the nested Builder: pass the weight to its constructor,
 * optionally chain setStable and setTimeStamp, then call build.
 */
package com.alipay.autodetect.weight;

public class WeightInfo {
	/**
	 * The empty default is always replaced by the Builder's weight, so a null given to the Builder
	 * comes back from getWeight as null.
	 */
	private String weight = "";
	private boolean stable;
	private long timestamp;
	
	private WeightInfo(Builder builder){
		this.weight = builder.weight;
		this.stable = builder.stable;
		this.timestamp = builder.timestamp;
	}

	/**
	 * 获取称重信息
	 */
	public String getWeight() {
		return weight;
	}

	/**
	 * 称重信息是否稳定，稳定返回true，否则返回false
	 */
	public boolean isStable() {
		return stable;
	}

	/**
	 * 返回称重信息的时间戳
	 */
	public long getTimestamp() {
		return timestamp;
	}

	@Override
	public String toString() {
		return "WeightInfo{" +
				"weight='" + weight + '\'' +
				", stable=" + stable +
				", timestamp=" + timestamp +
				'}';
	}

	public static class Builder{
		private String weight;
		private boolean stable;
		private long timestamp;

		/**
		 * If their setters are never called, stable stays false and timestamp stays 0.
		 */
		public Builder(String weight) {
			this.weight = weight;
		}

		/**
		 * 设置称重信息是否稳定
		 */
		public Builder setStable(boolean stable) {
			this.stable = stable;
			return this;
		}

		/**
		 * 设置称重信息的时间戳
		 */
		public Builder setTimeStamp(long timestamp) {
			this.timestamp = timestamp;
			return this;
		}

		public WeightInfo build(){
			return new WeightInfo(this);
		}
	}
}
