/*
 * Wraps a caller's MidCallback. It logs each outcome through g.b() and forwards it: failures pass
 * on the code and message unchanged. Successes are parsed with MidEntity.parse and forward only
 * the mid, while a null success result is neither logged nor forwarded.
 */
package com.tencent.mid.a;

import com.tencent.mid.api.MidCallback;
import com.tencent.mid.api.MidEntity;

final class g$1
  implements MidCallback
{
  final MidCallback callback;
  
  g$1(MidCallback callback)
  {
    this.callback = callback;
  }
  
  public void onFail(int errCode, String msg)
  {
    g.b().f("failed to get mid, errorcode:" + errCode + " ,msg:" + msg);
    this.callback.onFail(errCode, msg);
  }
  
  public void onSuccess(Object result)
  {
    if (result != null)
    {
      MidEntity entity = MidEntity.parse(result.toString());
      g.b().h("success to get mid:" + entity.getMid());
      this.callback.onSuccess(entity.getMid());
    }
  }
}
