package com.tencent.mid.a;

import com.tencent.mid.api.MidCallback;

/**
 * Both outcomes are only passed to h.a(owner).b(...) as text.
 */
class h$1
  implements MidCallback
{
  final h owner;
  
  h$1(h paramh)
  {
    this.owner = paramh;
  }
  
  public void onFail(int paramInt, String paramString)
  {
    h.a(this.owner).b("request new mid failed, errCode:" + paramInt + ",msg:" + paramString);
  }
  
  public void onSuccess(Object paramObject)
  {
    h.a(this.owner).b("request new mid success:" + paramObject);
  }
}
