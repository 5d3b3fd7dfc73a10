/*
 * An immutable value holding one batch of log events with the request wall time and uptime in
 * milliseconds, client info, an optional numeric or named log source, and a QoS tier. equals,
 * hashCode and toString all cover the same seven fields in declaration order. logSource,
 * logSourceName and qosTier are compared null-safely, while clientInfo and logEvents are
 * dereferenced directly and must not be null.
 */
package unnamed;

import com.google.android.datatransport.cct.internal.QosTier;

import java.util.ArrayList;

public final class LogRequest extends BaseLogRequest {
  public final long requestTimeMs;

  public final long requestUptimeMs;

  public final ClientInfo2 clientInfo;

  public final Integer logSource;

  public final String logSourceName;

  public final ArrayList logEvents;

  public final QosTier qosTier;

  public LogRequest(long paramLong1, long paramLong2, ClientInfo2 paramClientInfo2, Integer paramInteger, String paramString, ArrayList paramArrayList, QosTier paramQosTier) {
    this.requestTimeMs = paramLong1;
    this.requestUptimeMs = paramLong2;
    this.clientInfo = paramClientInfo2;
    this.logSource = paramInteger;
    this.logSourceName = paramString;
    this.logEvents = paramArrayList;
    this.qosTier = paramQosTier;
  }

  @Override
  public final boolean equals(Object paramObject) {
    if (paramObject == this)
      return true; 
    if (paramObject instanceof BaseLogRequest) {
      LogRequest logRequest = (LogRequest)paramObject;
      // Cheap primitive comparisons come first and short-circuit before the object comparisons.
      if (this.requestTimeMs == logRequest.requestTimeMs && this.requestUptimeMs == logRequest.requestUptimeMs && this.clientInfo.equals(logRequest.clientInfo)) {
        Integer integer = logRequest.logSource;
        Integer integer1 = this.logSource;
        // Two null values count as equal; null and non-null do not.
        if ((integer1 == null) ? (integer == null) : integer1.equals(integer)) {
          String str = logRequest.logSourceName;
          String str1 = this.logSourceName;
          if (((str1 == null) ? (str == null) : str1.equals(str)) && this.logEvents.equals(logRequest.logEvents)) {
            QosTier qosTier1 = logRequest.qosTier;
            QosTier qosTier2 = this.qosTier;
            if ((qosTier2 == null) ? (qosTier1 == null) : qosTier2.equals(qosTier1))
              return true; 
          } 
        } 
      } 
    } 
    return false;
  }

  @Override
  public final int hashCode() {
    long l2;
    long l1 = this.requestTimeMs;
    // Folds the 64-bit value into an int by XORing its high and low halves; for example,
    // 0x100000001 gives 1 ^ 1 = 0.
    int i = (int)(l1 ^ l1 >>> 32L);
    l1 = this.requestUptimeMs;
    int j = (int)(l1 ^ l1 >>> 32L);
    int k = this.clientInfo.hashCode();
    Integer integer = this.logSource;
    if (integer == null) {
      // A null field contributes 0, matching equals, which treats two nulls as equal.
      l1 = 0L;
    } else {
      l1 = integer.hashCode();
    } 
    String str = this.logSourceName;
    if (str == null) {
      l2 = 0L;
    } else {
      l2 = str.hashCode();
    } 
    int m = this.logEvents.hashCode();
    QosTier qosTier = this.qosTier;
    long l3 = 0L;
    if (qosTier != null)
      l3 = qosTier.hashCode(); 
    // Each field's hash is XORed in after multiplying the running value by 1000003, in field
    // order, with int overflow wrapping. Objects equal under equals therefore hash the same.
    return ((((((i ^ 0xF4243) * 1000003 ^ j) * 1000003 ^ k) * 1000003 ^ (int)l1) * 1000003 ^ (int)l2) * 1000003 ^ m) * 1000003 ^ (int)l3;
  }

  @Override
  public final String toString() {
    long l1 = this.requestTimeMs;
    long l2 = this.requestUptimeMs;
    ClientInfo2 clientInfo2 = this.clientInfo;
    Integer integer = this.logSource;
    String str1 = this.logSourceName;
    ArrayList arrayList = this.logEvents;
    QosTier qosTier = this.qosTier;
    // String.valueOf, like StringBuilder.append for the other references, prints "null" for a null
    // field instead of throwing.
    String str2 = String.valueOf(clientInfo2);
    String str3 = String.valueOf(qosTier);
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("LogRequest{requestTimeMs=").append(l1).append(", requestUptimeMs=").append(l2).append(", clientInfo=").append(str2).append(", logSource=").append(integer).append(", logSourceName=").append(str1).append(", logEvents=").append(arrayList).append(", qosTier=").append(str3).append("}");
    return stringBuilder.toString();
  }
}
