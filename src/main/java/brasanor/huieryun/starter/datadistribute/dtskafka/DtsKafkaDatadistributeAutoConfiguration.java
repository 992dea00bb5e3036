/*
 * Wires a DTS Kafka data distribution client into Spring only when the client class is on the
 * classpath and huieryun.datadistribute.provider equals dtsKafka. The bound registry properties
 * reach the constructor, and the client bean reads its SDK config and Kafka config list from them.
 * A shared executor, built from the thread pool properties unless the enable flag is false, is
 * handed to the client together with an event handler. The factory, starter and handler beans each
 * back off when the application defines its own. After construction, an empty config list is only
 * logged, so startup still goes on.
 */
package brasanor.huieryun.starter.datadistribute.dtskafka;

import com.brasanor.huieryun.datadistribute.DataDistributeClient;
import com.brasanor.huieryun.datadistribute.DataDistributeClientFactory;
import com.brasanor.huieryun.datadistribute.constant.DataDistributeProviderEnum;
import com.brasanor.huieryun.datadistribute.impl.DtsKafkaDataDistributeClient;
import com.brasanor.huieryun.datadistribute.impl.DtsKafkaEventHandler;
import com.brasanor.huieryun.datadistribute.listener.DataDistributeClientStarter;

import java.util.concurrent.ThreadPoolExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Primary;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.util.CollectionUtils;

@ConditionalOnClass(DtsKafkaDataDistributeClient.class)
@ConditionalOnProperty(name = "huieryun.datadistribute.provider", havingValue = "dtsKafka")
@EnableConfigurationProperties({ DtsKafkaDatadistributeRegistryProperties.class,
        DatadistributeThreadPoolProperties.class })
public class DtsKafkaDatadistributeAutoConfiguration implements InitializingBean{

    private static final Logger logger = LoggerFactory.getLogger(DtsKafkaDatadistributeAutoConfiguration.class);

    private final DtsKafkaDatadistributeRegistryProperties properties;

    public DtsKafkaDatadistributeAutoConfiguration(DtsKafkaDatadistributeRegistryProperties properties) {
        this.properties = properties;
    }
    
    // @Primary lets this executor win over other ThreadPoolTaskExecutor beans, so the client's
    // getIfAvailable resolves to it instead of failing on ambiguity.
    @Bean(name = "threadPool")
    @Primary
    @ConditionalOnProperty(prefix = "huieryun.datadistribute.threadpool", name="enable", havingValue = "true", matchIfMissing=true)
    public ThreadPoolTaskExecutor threadPool(DatadistributeThreadPoolProperties threadPoolProperties) {
        ThreadPoolTaskExecutor threadPool = new ThreadPoolTaskExecutor();
        threadPool.setCorePoolSize(threadPoolProperties.getCorePoolSize());
        threadPool.setMaxPoolSize(threadPoolProperties.getMaxPoolSize());
        threadPool.setQueueCapacity(threadPoolProperties.getQueueCapacity());
        threadPool.setKeepAliveSeconds(threadPoolProperties.getKeepAliveSeconds());
        // A null policy makes this enum switch throw NullPointerException while the bean is
        // created.
        switch (threadPoolProperties.getFullPoolRejectedPolicy()) {
        case ABORT:
            threadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.AbortPolicy());
            break;
        case DISCARD:
            threadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardPolicy());
            break;
        case DISCARD_OLDEST:
            threadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.DiscardOldestPolicy());
            break;
        // Any policy not matched above, including a caller-runs value, falls back to
        // CallerRunsPolicy, which runs the rejected task on the submitting thread.
        default:
            threadPool.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
            break;
        }
        return threadPool;
    }
    
    // Skipped when the application supplies its own DtsKafkaEventHandler, which the client bean
    // then receives instead.
    @Bean
    @ConditionalOnMissingBean
    public DtsKafkaEventHandler dtsKafkaEventHandler() {
        return new DtsKafkaEventHandler();
    }

    @Bean
    public DataDistributeClient dtsKafkaDataDistributeClient(DtsKafkaEventHandler dtsKafkaEventHandler,
            ObjectProvider<ThreadPoolTaskExecutor> threadPoolProviders) {
        // When huieryun.datadistribute.threadpool.enable is false, no executor bean exists here,
        // and the client is constructed with null unless another executor bean is defined.
        ThreadPoolTaskExecutor threadPool=threadPoolProviders.getIfAvailable();
        return new DtsKafkaDataDistributeClient(properties.getSdkConfig(), properties.getConfigs(),threadPool, dtsKafkaEventHandler);
    }

    @Bean
    @ConditionalOnMissingBean
    public DataDistributeClientFactory dataDistributeClientFactory() {
        return new DataDistributeClientFactory(DataDistributeProviderEnum.DTS_KAFKA);
    }

    @Bean
    @ConditionalOnMissingBean
    public DataDistributeClientStarter dataDistributeClientStarter() {
        return new DataDistributeClientStarter();
    }

    @Override
    public void afterPropertiesSet() throws Exception {
        // Only logs an error when configs is null or empty, so the client bean is still created
        // and startup is not stopped.
        if(properties == null || CollectionUtils.isEmpty(properties.getConfigs())) {
            logger.error("自动装配失败，dtsKafka配置为空！");
        }
        
    }

}
