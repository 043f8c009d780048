/*
 * Receives the presenter's single balance result, which may be null.
 */
package com.norvador.pos.card_strange;

import com.norvador.pos.base.BaseUiInterface;

public interface QueryBranchCardBalanceView extends BaseUiInterface {

    void QueryBranchCardBalaceOk(QueryBranceCardBalaceResult result);
}
