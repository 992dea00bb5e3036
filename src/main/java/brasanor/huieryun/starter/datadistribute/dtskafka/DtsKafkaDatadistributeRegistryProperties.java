/*
 * Holds the settings under the huieryun.datadistribute.dtskafka prefix: a list of Kafka connection
 * configs and one Aliyun SDK config, both passed unchanged to the DTS Kafka client.
 */
package brasanor.huieryun.starter.datadistribute.dtskafka;

import com.brasanor.huieryun.datadistribute.impl.AliyunSdkConfig;
import com.brasanor.huieryun.datadistribute.impl.DtsKafkaConfig;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "huieryun.datadistribute.dtskafka")
public class DtsKafkaDatadistributeRegistryProperties {

	private static final long serialVersionUID = -3957205829997158812L;

	/**
	 * Stays null when no entries are bound, which the auto-configuration reports as an error.
	 */
	private List<DtsKafkaConfig> configs;
	
	private AliyunSdkConfig sdkConfig;

	public List<DtsKafkaConfig> getConfigs() {
		return configs;
	}

	public void setConfigs(List<DtsKafkaConfig> configs) {
		this.configs = configs;
	}

	public AliyunSdkConfig getSdkConfig() {
		return sdkConfig;
	}

	public void setSdkConfig(AliyunSdkConfig sdkConfig) {
		this.sdkConfig = sdkConfig;
	}

}
