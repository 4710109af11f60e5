package com.tencent.mid.a;

import com.tencent.mid.api.MidCallback;
import com.tencent.mid.api.MidEntity;

/**
 * Forwards nothing. Both outcomes go only to g.b().
 */
final class g$2
  implements MidCallback
{
  public void onFail(int paramInt, String paramString)
  {
    g.b().f("failed to get mid, errorcode:" + paramInt + " ,msg:" + paramString);
  }
  
  public void onSuccess(Object paramObject)
  {
    // A null result is ignored.
    if (paramObject != null)
    {
      MidEntity entity = MidEntity.parse(paramObject.toString());
      g.b().h("success to get mid:" + entity.getMid());
    }
  }
}
