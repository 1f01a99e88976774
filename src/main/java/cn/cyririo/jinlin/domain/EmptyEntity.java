package cn.cyririo.jinlin.domain;

import java.io.Serializable;

//不需要解析任何返回值
public class EmptyEntity implements Serializable {

}
