/*
 * Callback that only logs through g.b(): either the failure code and message, or the mid parsed
 * from a non-null success result. Nothing is forwarded or stored.
 */
package com.tencent.mid.a;

import com.tencent.mid.api.MidCallback;
import com.tencent.mid.api.MidEntity;

final class g$2
  implements MidCallback
{
  public void onFail(int errCode, String msg)
  {
    g.b().f("failed to get mid, errorcode:" + errCode + " ,msg:" + msg);
  }
  
  public void onSuccess(Object result)
  {
    if (result != null)
    {
      MidEntity entity = MidEntity.parse(result.toString());
      g.b().h("success to get mid:" + entity.getMid());
    }
  }
}
