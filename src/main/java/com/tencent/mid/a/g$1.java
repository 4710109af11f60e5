package com.tencent.mid.a;

import com.tencent.mid.api.MidCallback;
import com.tencent.mid.api.MidEntity;

/**
 * Wraps the caller's callback. A failure is passed to g.b() and then forwarded unchanged; a
 * success passes on only the mid string.
 */
final class g$1
  implements MidCallback
{
  final MidCallback callback;
  
  g$1(MidCallback paramMidCallback)
  {
    this.callback = paramMidCallback;
  }
  
  public void onFail(int paramInt, String paramString)
  {
    g.b().f("failed to get mid, errorcode:" + paramInt + " ,msg:" + paramString);
    this.callback.onFail(paramInt, paramString);
  }
  
  public void onSuccess(Object paramObject)
  {
    // A null result is dropped, and the wrapped callback then gets neither onSuccess nor onFail.
    if (paramObject != null)
    {
      MidEntity entity = MidEntity.parse(paramObject.toString());
      g.b().h("success to get mid:" + entity.getMid());
      this.callback.onSuccess(entity.getMid());
    }
  }
}
