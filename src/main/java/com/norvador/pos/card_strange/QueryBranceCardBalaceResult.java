/*
 * Carries the outcome of one branch balance query. queryType records the path taken (1, 2 or 3),
 * and resultType records how it ended (1 success, 2 parse failure, 3 server-reported failure, 4
 * error).
 */
package com.norvador.pos.card_strange;

public class QueryBranceCardBalaceResult {

    private int resultType;
    private int queryType;
    private String errorMsg;
    /**
     * Starts at Float.MAX_VALUE. The presenter delivers this same value when neither unsettlement
     * limit is configured, and a failed result keeps it.
     */
    private float balance = Float.MAX_VALUE;

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }
}
