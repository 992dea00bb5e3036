/*
 * Binds settings under the huieryun.datadistribute.threadpool prefix onto the inherited thread
 * pool config fields, adding no members of its own.
 */
package brasanor.huieryun.starter.datadistribute.dtskafka;

import com.brasanor.huieryun.datadistribute.DatadistributeThreadPoolConfig;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "huieryun.datadistribute.threadpool")
public class DatadistributeThreadPoolProperties extends DatadistributeThreadPoolConfig{
    
}
